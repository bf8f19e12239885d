/*
 * Wraps a list of CommonSpinModel items. The constructor starts it empty, so getDataList is
 * non-null until setDataList replaces it with null.
 */
package com.calralia.base.model;

import java.util.ArrayList;
import java.util.List;

public class CommonSpinModelList  {


    private List<CommonSpinModel> data_list;



    public CommonSpinModelList() {
        data_list = new ArrayList<>();
    }

    public List<CommonSpinModel> getDataList() {
        return data_list;
    }

    public void setDataList(List<CommonSpinModel> data_list) {
        this.data_list = data_list;
    }

}
