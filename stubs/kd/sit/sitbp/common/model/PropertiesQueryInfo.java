package kd.sit.sitbp.common.model;

/**
 * Stand-in for the host platform: what a query reads.
 */
public record PropertiesQueryInfo(String entityName) {
}
