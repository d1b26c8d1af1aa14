package kd.bos.form;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the host platform: an open form, with the visibility its plug-in set per control.
 */
public class FormView {
    private final FormShowParameter formShowParameter = new FormShowParameter();
    private final Map<String, Boolean> visibility = new LinkedHashMap<>();

    public FormShowParameter getFormShowParameter() {
        return formShowParameter;
    }

    public void setVisible(Boolean visible, String... keys) {
        for (String key : keys) {
            visibility.put(key, visible);
        }
    }

    public Map<String, Boolean> getVisibility() {
        return visibility;
    }

    /**
     * How the form was opened, with the opener's custom params.
     */
    public static class FormShowParameter {
        private final Map<String, Object> customParams = new HashMap<>();

        public Map<String, Object> getCustomParams() {
            return customParams;
        }
    }
}
