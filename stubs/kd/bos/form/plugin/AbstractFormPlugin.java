package kd.bos.form.plugin;

import java.util.EventObject;

import kd.bos.form.FormView;

/**
 * Stand-in for the host platform: a form plug-in; the host sets its view and raises its events.
 */
public abstract class AbstractFormPlugin {
    private FormView view;

    public void setView(FormView view) {
        this.view = view;
    }

    public FormView getView() {
        return view;
    }

    public void afterBindData(EventObject event) {
    }
}
