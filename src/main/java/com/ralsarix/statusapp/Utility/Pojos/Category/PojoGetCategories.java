/*
 * Wraps a list of category results under one field named result.
 */
package com.ralsarix.statusapp.Utility.Pojos.Category;

import java.util.List;

public class PojoGetCategories {

    public List<PojoCategoriesResult> result;

}
