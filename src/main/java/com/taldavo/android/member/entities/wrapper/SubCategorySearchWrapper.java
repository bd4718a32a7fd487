package com.taldavo.android.member.entities.wrapper;

import com.taldavo.android.member.entities.filter.PracticeSubCategory;

/**
 * The answer of the subcategory search: the subcategory found.
 */
public class SubCategorySearchWrapper {

    private PracticeSubCategory wrapped;

    public PracticeSubCategory getWrapped() {
        return wrapped;
    }
}
