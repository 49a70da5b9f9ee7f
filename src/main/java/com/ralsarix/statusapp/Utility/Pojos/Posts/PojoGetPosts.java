/*
 * Wraps a single post result; PojoGetPostsList holds a list instead.
 */
package com.ralsarix.statusapp.Utility.Pojos.Posts;

public class PojoGetPosts {

    public PojoPostsResult result;

}
