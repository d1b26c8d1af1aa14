/*
 * Loads the data file, creates the named plug-in, turns key=value arguments into custom params
 * (all-digit values become Long), raises the list or load event, then afterBindData, printing
 * results.
 */
package kd.bos.form;

import java.util.EventObject;

import kd.bos.db.DB;
import kd.bos.entity.datamodel.events.LoadDataEventArgs;
import kd.bos.form.events.BeforeCreateListDataProviderArgs;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.list.plugin.AbstractListPlugin;
import kd.bos.mvc.list.ListDataProvider;
import kd.hr.hbp.formplugin.web.HRDataBaseEdit;

/**
 * Stand-in for the host platform, an example of its part: opens a form with a plug-in on a data
 * file, raises its events and prints what it shows. Arguments: DATA PLUGIN key=value ...
 */
public class FormLauncher {
    public static void main(String[] args) throws Exception {
        DB.load(args[0]);
        AbstractFormPlugin plugin = (AbstractFormPlugin) Class.forName(args[1]).getDeclaredConstructor().newInstance();
        FormView view = new FormView();
        for (int i = 2; i < args.length; i++) {
            String[] param = args[i].split("=", 2);
            view.getFormShowParameter().getCustomParams().put(param[0], param[1].matches("\\d+") ? Long.valueOf(param[1]) : param[1]);
        }
        plugin.setView(view);
        if (plugin instanceof AbstractListPlugin listPlugin) {
            BeforeCreateListDataProviderArgs providerArgs = new BeforeCreateListDataProviderArgs();
            listPlugin.beforeCreateListDataProvider(providerArgs);
            ListDataProvider provider = providerArgs.getListDataProvider();
            provider.getData(Integer.getInteger("start", 0), Integer.getInteger("limit", 20)).forEach(System.out::println);
            System.out.println("total: " + provider.getQueryResult().getDataCount());
        } else {
            LoadDataEventArgs loadArgs = new LoadDataEventArgs();
            ((HRDataBaseEdit) plugin).loadData(loadArgs);
            System.out.println(loadArgs.getDataEntity());
        }
        plugin.afterBindData(new EventObject(view));
        System.out.println("visibility: " + view.getVisibility());
    }
}
