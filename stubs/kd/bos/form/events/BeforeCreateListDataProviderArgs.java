package kd.bos.form.events;

import kd.bos.mvc.list.ListDataProvider;

/**
 * Stand-in for the host platform: lets a list plug-in hand the list its data provider.
 */
public class BeforeCreateListDataProviderArgs {
    private ListDataProvider listDataProvider;

    public void setListDataProvider(ListDataProvider listDataProvider) {
        this.listDataProvider = listDataProvider;
    }

    public ListDataProvider getListDataProvider() {
        return listDataProvider;
    }
}
