package kd.hr.hbp.formplugin.web;

import kd.bos.entity.datamodel.events.LoadDataEventArgs;
import kd.bos.form.plugin.AbstractFormPlugin;

/**
 * Stand-in for the host platform: an edit form plug-in.
 */
public abstract class HRDataBaseEdit extends AbstractFormPlugin {
    public void loadData(LoadDataEventArgs event) {
    }
}
