package kd.bos.dataentity.entity;

/**
 * Stand-in for the host platform: a list of entities.
 */
public class DynamicObjectCollection extends DataEntityCollection<DynamicObject> {
}
