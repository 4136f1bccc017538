/*
 * Reply body carrying two download link strings returned by the ePubX call.
 */
package br.vellerex.storecomponent.web.responses;

public class EPubXResponse
{
   public String DownloadLink;
   public String JavaDownloadLink;
}
