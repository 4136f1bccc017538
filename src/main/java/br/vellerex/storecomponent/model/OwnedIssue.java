/*
 * ActiveAndroid table row for an issue held locally: its store identifiers, names and
 * descriptions, the local file and thumbnail paths, and its download state. The owner and
 * downloadStatus columns are plain ints, and their values come from the nested Ownership and
 * DownloadStatus constant classes.
 */
package br.vellerex.storecomponent.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "OwnedIssue")
public class OwnedIssue extends Model
{
    @Column(name = "Name")
    public String name;

    @Column(name = "IdiomAcronym")
    public String idiomAcronym;

    @Column(name = "IdStore")
    public String idStore;

    /**
     * Holds an Ownership constant; the numbering matches the one Issue.getOwner produces, so that
     * result can be stored unchanged.
     */
    @Column(name = "Owner")
    public int owner;

    @Column(name = "IssueId")
    public long issueId;

    @Column(name = "Location")
    public String location;

    /**
     * Holds a DownloadStatus constant: 0 for not available, 1 while downloading, 2 once available.
     */
    @Column(name = "DownloadStatus")
    public int downloadStatus;

    @Column(name = "description")
    public String description;

    @Column(name = "HtmlDescription")
    public String htmlDescription;

    @Column(name = "ThumbLocation")
    public String thumbLocation;

    public class DownloadStatus
    {
        public static final int NotAvailable = 0;
        public static final int Downloading = 1;
        public static final int Available = 2;
    }

    public class Ownership
    {
        public static final int None = 0;
        public static final int DeviceUser = 1;
        public static final int LoginUser = 2;
        public static final int Both = 3;
    }
}
