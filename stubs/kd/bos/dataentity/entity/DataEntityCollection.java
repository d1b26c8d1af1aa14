package kd.bos.dataentity.entity;

import java.util.ArrayList;

/**
 * Stand-in for the host platform: a list of data entities.
 */
public class DataEntityCollection<T> extends ArrayList<T> {
}
