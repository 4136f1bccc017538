/*
 * Retrofit interface declaring the store backend's endpoints; WebClient builds its implementation,
 * and RequestPreprocessor adds format, OS and language parameters to every call. Each method is a
 * POST returning void and delivers the parsed body or a failure asynchronously through the
 * supplied Retrofit Callback, so none of them block the caller. Arguments travel as query
 * parameters, except where a braced placeholder in the path is filled by a Path argument.
 */
package br.vellerex.storecomponent.web;

import br.vellerex.storecomponent.web.responses.BaseResponse;
import br.vellerex.storecomponent.web.responses.CategoriesResponse;
import br.vellerex.storecomponent.web.responses.EPubXResponse;
import br.vellerex.storecomponent.web.responses.EditionResponse;
import br.vellerex.storecomponent.web.responses.EditionsResponse;
import br.vellerex.storecomponent.web.responses.LoginResponse;
import br.vellerex.storecomponent.web.responses.MagazinesResponse;
import br.vellerex.storecomponent.web.responses.MerchandisingResponse;
import br.vellerex.storecomponent.web.responses.OwnedIssuesResponse;

import java.util.List;

import retrofit.Callback;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface ApiServices
{
    /**
     * A successful reply carries a LoginResponse holding a Token string; several methods below
     * take a Token query parameter.
     */
    @POST("/login")
    public void login(@Query("User") String user,
                      @Query("Pass") String password,
                      Callback<LoginResponse> callback);

    /**
     * Every sign-up field goes as a query parameter, and Retrofit renders the boolean as the text
     * true or false. Only a BaseResponse status comes back.
     */
    @POST("/signup")
    public void signUp(@Query("Name") String name,
                       @Query("LastName") String lastName,
                       @Query("Email") String email,
                       @Query("Pass") String password,
                       @Query("BirthDate") String birthDate,
                       @Query("Sex") String sex,
                       @Query("Location") String location,
                       @Query("ShouldReceivePromotions") boolean shouldReceivePromotions,
                       Callback<BaseResponse> callback);

    /**
     * From and Quantity bound a window of results, and Text carries the search text; Retrofit
     * omits a query parameter whose value is null.
     */
    @POST("/editions")
    public void getEditions(@Query("Magazine") long idMagazine,
                            @Query("From") int from,
                            @Query("Quantity") int quantity,
                            @Query("Text") String searchText,
                            Callback<EditionsResponse> callback);

    /**
     * Fetches one issue by id, wrapped in an EditionResponse.
     */
    @POST("/getissue")
    public void getEdition(@Query("IssueId") long issueId,
                           Callback<EditionResponse> callback);

    /**
     * Sends the stored receipts together with the Token and the magazine id, and receives the
     * matching issues as a list.
     */
    @POST("/ownedIssues")
    public void ownedIssues(@Query("StorePurchaseReceipts") List<String> receipts,
                            @Query("Token") String token,
                            @Query("Magazine") long idMagazine,
                            Callback<OwnedIssuesResponse> callback);


    /**
     * Takes no arguments beyond the common parameters added by the interceptor.
     */
    @POST("/categories")
    public void getCategories(Callback<CategoriesResponse> callback);

    /**
     * The category id is substituted into the path, so id 7 calls /magazines/7.
     */
    @POST("/magazines/{CategoryId}")
    public void getMagazines(@Path("CategoryId") long categoryId,
                             Callback<MagazinesResponse> callback);

    /**
     * Device identity and OS version travel with the magazine id and the Token; only a status
     * comes back.
     */
    @POST("/registerDevice")
    public void registerDevice(@Query("DeviceToken") String deviceToken,
                               @Query("DeviceName") String deviceName,
                               @Query("OsVersion") String osVersion,
                               @Query("Magazine") long idMagazine,
                               @Query("Token") String token,
                               Callback<BaseResponse> callback);


    /**
     * The device token goes under the key Device here, not DeviceToken as in registerDevice.
     */
    @POST("/deregisterDevice")
    public void deregisterDevice(@Query("Device") String deviceToken,
                                 @Query("Token") String token,
                                 Callback<BaseResponse> callback);

    /**
     * Each list is sent as a repeated query key in list order; BuyIssueRequest groups the same
     * five lists.
     */
    @POST("/buyIssue")
    public void buyIssue(@Query("Issue") List<Long> paidIssues,
                         @Query("Receipt") List<String> paidReceipt,
                         @Query("PurchaseId") List<String> purchaseId,
                         @Query("PurchaseTime") List<String> purchaseTime,
                         @Query("DeviceToken") List<String> deviceToken,
                         @Query("Token") String token,
                         Callback<BaseResponse> callback);

    /**
     * The issue id fills the path segment, and the reply carries two download link strings.
     */
    @POST("/ePubx/{Issue}")
    public void ePubX(@Path("Issue") long issueId,
                      @Query("Token") String token,
                      Callback<EPubXResponse> callback);

    /**
     * The magazine id goes in the path and the issue id as a query parameter; the reply holds an
     * image string and a link string.
     */
    @POST("/merchandising/{Magazine}")
    public void merchandising(@Path("Magazine") long idMagazine,
                              @Query("Issue") long idIssue,
                              @Query("Token") String token,
                              Callback<MerchandisingResponse> callback);
}
