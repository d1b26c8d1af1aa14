package kd.sit.sitbp.common.enums;

/**
 * Stand-in for the host platform: yes and no as stored codes.
 */
public enum YesOrNoEnum {
    YES("1"), NO("0");

    private final String code;

    YesOrNoEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
