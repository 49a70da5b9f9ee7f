/*
 * Wraps one post result under a single field named result.
 */
package com.ralsarix.statusapp.Utility.Pojos;

import com.ralsarix.statusapp.Utility.Pojos.Posts.PojoPostsResult;

public class PojoAddActivity {

    public PojoPostsResult result;

}
