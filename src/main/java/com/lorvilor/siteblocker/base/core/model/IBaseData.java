/*
 * Contract for stored rows: a serializable primary key plus active and delete flags; BaseService
 * treats a set delete flag as removed.
 */
package com.lorvilor.siteblocker.base.core.model;

import java.io.Serializable;

public interface IBaseData<K extends Serializable> {

    K getPrimaryKey();

    public void setActiveFlag(boolean isActive);

    public boolean getActiveFlag();

    public void setDeleteFlag(boolean isDeleted);

    public boolean getDeleteFlag();
}
