/*
 * Defines the view and presenter pair for the category screen: the presenter loads categories, and
 * the view receives the parsed list through parseCategoryList.
 */
package com.callazo.solucioneselectronica.ui.categories;

import com.callazo.solucioneselectronica.pojo.ModelCategory;
import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

import java.util.ArrayList;

public interface CategoriesContract {

    interface CategoriesPresenter extends BaseContract<CategoriesView> {
        void getCategories();
    }

    interface CategoriesView extends BaseView {
        void parseCategoryList(ArrayList<ModelCategory> categoryList);
    }
}
