/*
 * Reply body carrying a single DownloadLink string.
 */
package br.vellerex.storecomponent.web.responses;

public class IssueResponse
{
    public String DownloadLink;
}
