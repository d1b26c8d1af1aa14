package kd.bos.entity.datamodel.events;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * Stand-in for the host platform: lets a form plug-in hand the form the entity it shows.
 */
public class LoadDataEventArgs {
    private DynamicObject dataEntity;

    public void setDataEntity(DynamicObject dataEntity) {
        this.dataEntity = dataEntity;
    }

    public DynamicObject getDataEntity() {
        return dataEntity;
    }
}
