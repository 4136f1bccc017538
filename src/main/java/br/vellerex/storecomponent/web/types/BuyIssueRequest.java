/*
 * Groups five parallel lists of the kind that buyIssue sends as separate repeated query
 * parameters.
 */
package br.vellerex.storecomponent.web.types;

import java.util.List;

public class BuyIssueRequest
{
    public List<Long> issueId;
    public List<String> receipts;
    public List<String> purchaseId;
    public List<String> deviceToken;
    public List<String> purchaseTime;

    /**
     * The parameter order differs from the field order: purchaseIds comes second and receipt
     * third, so callers must pass lists in this constructor's order, not the field order.
     */
    public BuyIssueRequest(List<Long> issues, List<String> purchaseIds,
                           List<String> receipt, List<String> token, List<String> date)
    {
        issueId = issues;
        receipts = receipt;
        purchaseId = purchaseIds;
        deviceToken = token;
        purchaseTime = date;
    }
}
