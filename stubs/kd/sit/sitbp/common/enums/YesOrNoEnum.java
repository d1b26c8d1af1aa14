package kd.sit.sitbp.common.enums;

/**
 * Stand-in for the host platform: the stored code for no.
 */
public enum YesOrNoEnum {
    NO("0");

    private final String code;

    YesOrNoEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
