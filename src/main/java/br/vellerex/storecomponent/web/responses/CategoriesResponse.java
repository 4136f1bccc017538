/*
 * Reply body whose Categories list maps the JSON key of the same name.
 */
package br.vellerex.storecomponent.web.responses;

import br.vellerex.storecomponent.web.types.Category;

import java.util.List;

public class CategoriesResponse
{
    public List<Category> Categories;
}
