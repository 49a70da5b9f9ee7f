/*
 * Wraps a list of post results under one field named result.
 */
package com.ralsarix.statusapp.Utility.Pojos.Posts;

import java.util.List;

public class PojoGetPostsList {

    public List<PojoPostsResult> result;

}
