/*
 * Reply body holding the list of issues returned by getEditions.
 */
package br.vellerex.storecomponent.web.responses;

import br.vellerex.storecomponent.web.types.Issue;

import java.util.List;

public class EditionsResponse
{
    public List<Issue> Issues;
}
