/*
 * CRUD, listing and paged-search contract over DTO type T with key type K; all but the two paging
 * methods declare Exception, and BaseService treats page numbers as 1-based.
 */
package com.lorvilor.siteblocker.base.core.service;

import com.lorvilor.siteblocker.base.core.model.GenericSearchModel;

import java.util.List;

import org.springframework.data.domain.Page;

public interface IBaseService<T,K> {
	
	public T saveEntity(T entity) throws Exception;
	
	public T updateEntity(T entity) throws Exception;
	
	public T getEntityById(K id) throws Exception;
	
	public List<T> getAllEntities() throws Exception;
	
	public void deleteEntity(T entity) throws Exception;

    public Page<T> getListByPageAndSizeAndSortByAndOrderBy(Integer page, Integer size, String sortBy, Integer sortOrder, List<GenericSearchModel> filterList);

	public Page<T> search(List<GenericSearchModel> filters, Integer page, Integer pageSize, String sortBy, Integer sortOrder);
}
