/*
 * ActiveAndroid table row for one store purchase: the user, the store's purchase id and receipt,
 * the related issue id and the purchase date. ActiveAndroid serializes the Date column through its
 * type handling.
 */
package br.vellerex.storecomponent.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.Date;

@Table(name = "Purchase")
public class Purchase extends Model
{
    @Column(name = "User")
    public String user;

    @Column(name = "PurchaseId")
    public String purchaseId;

    @Column(name = "PurchaseReceipt")
    public String purchaseReceipt;

    @Column(name = "IssueId")
    public long issueId;

    @Column(name = "Date")
    public Date date;
}
