/*
 * Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk), which no registry serves: the
 * reply of CommonRequest.getCategories.
 */
package com.ximalaya.ting.android.opensdk.model.category;

import java.util.ArrayList;
import java.util.List;

public class CategoryList {
    private List<Category> categories = new ArrayList<>();

    public CategoryList() {
    }

    public CategoryList(List<Category> categories) {
        this.categories = categories;
    }

    public List<Category> getCategories() {
        return categories;
    }
}
