/*
 * Reports a picked filter; PhotoTools uses position to index FilterStore.FilterList.types.
 */
package com.brivibex.collagemaker.listener;

public interface FilterListener {
    void onFilterSelected(int position);
}
