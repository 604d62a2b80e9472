/*
 * Generic service that stores and reads DATA rows through a JpaRepository and hands out DTOs,
 * converting in both directions through IBaseMapper with a fresh CycleAvoidingMappingContext on
 * every call. Deletion is soft: deleteEntity sets the delete flag and saves, and each read path
 * drops or rejects flagged rows. Paging and filtering run in memory: notDeletedPage loads all rows
 * in the requested sort, filters them and slices out the page that generatePageRequest describes.
 * Subclasses supply the log prefix and may fill sortColMap to translate sort keys.
 */
package com.lorvilor.siteblocker.base.core.service;

import com.lorvilor.siteblocker.base.constants.SearchConstants;
import com.lorvilor.siteblocker.base.constants.SortConstants;
import com.lorvilor.siteblocker.base.core.exception.DataNotFoundException;
import com.lorvilor.siteblocker.base.core.mapper.IBaseMapper;
import com.lorvilor.siteblocker.base.core.model.GenericSearchModel;
import com.lorvilor.siteblocker.base.core.model.IBaseData;
import com.lorvilor.siteblocker.base.core.model.IBaseDto;
import com.lorvilor.siteblocker.base.core.utility.log.ApplicationLogger;
import com.lorvilor.siteblocker.base.mapper.CycleAvoidingMappingContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.JpaRepository;

public abstract class BaseService<DTO extends IBaseDto, DATA extends IBaseData, ID>
        implements IBaseService<DTO, ID> {

    /**
     * Prefix for the log lines written by the paging, listing and delete methods.
     */
    public abstract String getModuleNameForLog();

    private final JpaRepository<DATA, ID> repository;
    private final IBaseMapper<DTO, DATA> mapper;

    /**
     * Spring fills this from request.maxPageSize after construction, so generatePageRequest, which
     * clamps to it, must not run from a constructor.
     */
    @Value("${request.maxPageSize}")
    public Integer MAX_PAGE_SIZE;


    public JpaRepository<DATA, ID> getRepository() {
        return repository;
    }

    public IBaseMapper<DTO, DATA> getMapper() {
        return mapper;
    }

    protected BaseService(IBaseMapper<DTO, DATA> mapper, JpaRepository<DATA, ID> repository) {
        this.mapper = mapper;
        this.repository = repository;
    }

    /**
     * Maps the DTO to a row, saves it and maps back the instance that save returns rather than the
     * input; exceptions pass through unchanged.
     */
    @Override
    public DTO saveEntity(DTO entity) throws Exception {
        // create context to avoid the cyclic mapping

        DATA entityDomain = mapper.dtoToDomain(entity, new CycleAvoidingMappingContext());

        try {
            return mapper.domainToDTO(repository.save(entityDomain), new CycleAvoidingMappingContext());
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Same steps as saveEntity; whether a row is inserted or updated is left to repository.save.
     */
    @Override
    public DTO updateEntity(DTO entity) throws Exception {

        DATA entityDomain = mapper.dtoToDomain(entity, new CycleAvoidingMappingContext());

        try {
            return mapper.domainToDTO(repository.save(entityDomain), new CycleAvoidingMappingContext());
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public DTO getEntityById(ID id) throws Exception {
        try {
            DATA domain = repository.findById(id).orElse(null);

            // A missing row and a delete-flagged row both raise DataNotFoundException, which the
            // catch below rethrows as is.
            if(null == domain || domain.getDeleteFlag()){
                throw new DataNotFoundException("Data not found for id "+id);
            }

            // Looks the row up a second time; if get() finds nothing, the resulting
            // NoSuchElementException becomes a DataNotFoundException in the catch.
            return mapper.domainToDTO(repository.findById(id).get(), new CycleAvoidingMappingContext());
        } catch (Exception ex) {
            if (ex instanceof NoSuchElementException) {
                throw new DataNotFoundException();
            }
            throw ex;
        }
    }

    /**
     * Maps a client sort key to a property name; keys not in the map are used unchanged as the
     * property name.
     */
    public Map<String, String> sortColMap = new HashMap<>();
    public PageRequest pageRequest = null;

    /**
     * Builds a 0-based PageRequest from a 1-based page, capping the size at MAX_PAGE_SIZE: page 3
     * with pageSize 500, a cap of 100 and SORT_ORDER_DESC gives index 2, size 100, descending; a
     * page below 1 makes PageRequest.of reject the negative index.
     */
    public PageRequest generatePageRequest(Integer page, Integer pageSize, String sortBy, Integer sortOrder) {
        PageRequest pageRequest;

        //Under Max limit
        if (pageSize > MAX_PAGE_SIZE) {
            pageSize = MAX_PAGE_SIZE;
        }

        //Sort by Column Exists or not
        if (null != sortColMap && 0 < sortColMap.size() && sortColMap.containsKey(sortBy)) {
            sortBy = sortColMap.get(sortBy);
        }

        //Sort order asc/desc
        if (null != sortOrder && sortOrder.equals(SortConstants.SORT_ORDER_DESC)) {
            // Only SORT_ORDER_DESC sorts descending; null or any other value takes the ascending
            // branch.
            pageRequest = PageRequest.of((page - 1), pageSize, Sort.by(sortBy).descending());
        } else {
            pageRequest = PageRequest.of((page - 1), pageSize, Sort.by(sortBy).ascending());
        }

        return pageRequest;
    }

    public Page<DTO> getListByPagination(PageRequest pageRequest) {
        Page<DATA> paginationList = notDeletedPage(pageRequest, data -> true);

        // getSize() reports the requested page size, not the row count, so a page with no rows
        // still passes and comes back empty.
        if ( null != paginationList && 0 < paginationList.getSize()) {

            return paginationList.map(new Function<DATA, DTO>() {
                @Override
                public DTO apply(DATA data) {
                    return getMapper().domainToDTO(data, new CycleAvoidingMappingContext());
                }
            });
        }

        return null;
    }

    /**
     * Rows that are not deleted and meet every filter, sorted and paged as generatePageRequest says.
     * A filter keeps the rows whose filterColumn property, as text, contains filterValue ignoring
     * case (SearchConstants.ANY keeps every row), and, with a non-empty idList, only those ids.
     */
    @Override
    public Page<DTO> search(List<GenericSearchModel> filters, Integer page, Integer pageSize, String sortBy, Integer sortOrder) {
        PageRequest request = generatePageRequest(page, pageSize, sortBy, sortOrder);
        // Filters are combined with allMatch, so every filter must accept a row, and an empty list
        // keeps every row that is not deleted.
        return notDeletedPage(request, data -> filters.stream().allMatch(filter -> matchesFilter(data, filter)))
                .map(data -> mapper.domainToDTO(data, new CycleAvoidingMappingContext()));
    }

    /** The page of the request, sorted as it says, over the rows that are not deleted and that keep accepts. */
    private Page<DATA> notDeletedPage(PageRequest request, Predicate<DATA> keep) {
        // Reads every row in the requested order and filters in memory, so the total passed to
        // PageImpl counts only kept rows.
        List<DATA> matches = repository.findAll(request.getSort()).stream()
                .filter(data -> !data.getDeleteFlag())
                .filter(keep)
                .collect(Collectors.toList());
        // Both bounds are capped at the match count so subList stays in range: size 10, page 3,
        // over 25 matches gives from 20, to 25 (5 rows); page 5 gives from 25, to 25, an empty
        // page. The cast cannot truncate because the value is at most matches.size().
        int from = (int) Math.min(request.getOffset(), matches.size());
        int to = Math.min(from + request.getPageSize(), matches.size());
        return new PageImpl<>(matches.subList(from, to), request, matches.size());
    }

    private boolean matchesFilter(DATA data, GenericSearchModel filter) {
        // A non-empty idList is checked first and rejects any row whose key it lacks; the ids are
        // Longs, so a key of another type never matches.
        if (null != filter.getIdList() && !filter.getIdList().isEmpty()
                && !filter.getIdList().contains(data.getPrimaryKey())) {
            return false;
        }
        // With no column or no value, only the id check applies.
        if (null == filter.getFilterColumn() || null == filter.getFilterValue()) {
            return true;
        }
        // an unknown column throws here, for rows that would match "any" too
        Object value = new BeanWrapperImpl(data).getPropertyValue(filter.getFilterColumn());
        // A null property fails unless the value is ANY; otherwise the test is a case-insensitive
        // substring, so "Blocked" matches the value "LOCK".
        return SearchConstants.ANY.equals(filter.getFilterValue()) || (null != value
                && value.toString().toLowerCase().contains(filter.getFilterValue().toLowerCase()));
    }

    @Override
    public Page<DTO> getListByPageAndSizeAndSortByAndOrderBy(Integer page, Integer size, String sortBy, Integer sortOrder, List<GenericSearchModel> filterList) {
        final String SUBMODULE = getModuleNameForLog() + "[getListByPageAndSizeAndSortByAndOrderBy()]";
        try {
            // No filters takes the plain paging path, which may return null; any filter goes
            // through search.
            return null == filterList || filterList.isEmpty()
                    ? getListByPagination(generatePageRequest(page, size, sortBy, sortOrder))
                    : search(filterList, page, size, sortBy, sortOrder);
        } catch (Exception ex) {
            // Logs with the method's prefix and rethrows the same exception.
            ApplicationLogger.logger.error(SUBMODULE + ex.getMessage(), ex);
            throw ex;
        }
    }

    @Override
    public List<DTO> getAllEntities() throws Exception {
        try {
            // Loads every row and drops the delete-flagged ones before mapping.
            return repository.findAll()
                    .stream()
                    .filter(d->!d.getDeleteFlag())
                    .map(data -> mapper.domainToDTO(data, new CycleAvoidingMappingContext()))
                    .collect(Collectors.toList());
        } catch (Exception e) {
            ApplicationLogger.logger.error(getModuleNameForLog()+"--"+e.getMessage());
            throw e;
        }
    }

    @Override
    public void deleteEntity(DTO entity) throws Exception {

        DATA entityDomain = mapper.dtoToDomain(entity,new CycleAvoidingMappingContext());
        ApplicationLogger.logger.info(getModuleNameForLog() + "--deleting Entity. Data[" + entityDomain.toString() + "]");
        try {
            // The flag is read from the mapped DTO, not the stored row, so a DTO already marked
            // deleted raises DataNotFoundException, which the catch logs and rethrows.
            if(entityDomain.getDeleteFlag()){
                throw new DataNotFoundException();
            }

            // Soft delete: the row is saved with its flag set and is not removed.
            entityDomain.setDeleteFlag(true);
            repository.save(entityDomain);
        } catch (Exception ex) {
            ApplicationLogger.logger.error(getModuleNameForLog()+"--"+ex.getMessage()+"Error while deleting Entity. Data[" + entityDomain.toString() + "]" + ex.getMessage(), ex);
            throw ex;
        }
    }
}
