package kd.bos.dataentity.entity;

import java.util.ArrayList;

/**
 * Stand-in for the host platform: a list of entities.
 */
public class DynamicObjectCollection extends ArrayList<DynamicObject> {
}
