/*
 * Gives subclasses generic save, update, get, list, delete and paginated search endpoints by
 * delegating each one to an IBaseService that is keyed by Long ids. A subclass passes its service
 * through the constructor and supplies a module name that prefixes log lines. Pagination defaults
 * and the page-size cap come from the request.* properties. setDefaultPaginationValues fills in
 * and caps a request, and the paginated getAll then sends it either to a plain listing or to a
 * filtered search.
 */
package com.lorvilor.siteblocker.base.core.controller;

import com.lorvilor.siteblocker.base.core.exception.ApplicationException;
import com.lorvilor.siteblocker.base.core.model.IBaseDto;
import com.lorvilor.siteblocker.base.core.model.PaginationRequestDTO;
import com.lorvilor.siteblocker.base.core.service.BaseService;
import com.lorvilor.siteblocker.base.core.service.IBaseService;
import com.lorvilor.siteblocker.base.core.utility.log.ApplicationLogger;

import java.util.List;

import org.apache.tomcat.util.net.openssl.ciphers.Authentication;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

public abstract class BaseController<DTO extends IBaseDto>
        implements IBaseController<DTO> {

  /**
   * Set once in the constructor; every endpoint delegates to it, and its Long key type is why
   * getEntityById parses the path id.
   */
  private IBaseService<DTO, Long> service;

  /**
   * These property values are injected after construction, so they are still null while the
   * constructor runs.
   */
  @Value("${request.maxPageSize}")
  public Integer MAX_PAGE_SIZE;

  @Value("${request.defaultPage}")
  public Integer PAGE;


  @Value("${request.defaultPageSize}")
  public Integer PAGE_SIZE;

  @Value("${request.defaultSortOrder}")
  public Integer SORT_ORDER;

  @Value("${request.defaultSortBy}")
  public String SORT_BY;



  /**
   * The raw BaseService is stored as IBaseService<DTO, Long> without a check, so the subclass must
   * pass a service for the same DTO type.
   */
  protected BaseController(final BaseService service) {
    this.service = service;
  }

  public abstract String getModuleNameForLog();


  /**
   * Fills each null field with its configured default, then caps the page size, changing and
   * returning the same object. For example, with a maximum of 100, a requested page size of 250
   * becomes 100, and a missing one takes the default.
   */
  public PaginationRequestDTO setDefaultPaginationValues(final PaginationRequestDTO requestDTO) {
    if (null == requestDTO.getPage()) {
      requestDTO.setPage(PAGE);
    }
    if (null == requestDTO.getPageSize()) {
      requestDTO.setPageSize(PAGE_SIZE);
    }
    if (null == requestDTO.getSortBy()) {
      requestDTO.setSortBy(SORT_BY);
    }
    if (null == requestDTO.getSortOrder()) {
      requestDTO.setSortOrder(SORT_ORDER);
    }

    // The cap comes after the defaults so that the default page size is capped as well.
    if (null != requestDTO.getPageSize() && requestDTO.getPageSize() > MAX_PAGE_SIZE) {
      requestDTO.setPageSize(MAX_PAGE_SIZE);
    }

    return requestDTO;
  }

  @Override
  @PostMapping(value = "/getAllWithPagination")
  public Page<DTO> getAll(@RequestBody PaginationRequestDTO requestDTO) {
    requestDTO = setDefaultPaginationValues(requestDTO);

    // A null or empty filter list goes to the plain paged listing; any filter goes to search
    // instead.
    if (null == requestDTO.getFilters() || 0 == requestDTO.getFilters().size()) {
      return service.getListByPageAndSizeAndSortByAndOrderBy(requestDTO.getPage(),
              requestDTO.getPageSize(), requestDTO.getSortBy(), requestDTO.getSortOrder(),
              requestDTO.getFilters());
    }

    return service.search(requestDTO.getFilters(), requestDTO.getPage(),
            requestDTO.getPageSize(), requestDTO.getSortBy(),
            requestDTO.getSortOrder());
  }

  @PostMapping
  public Page<DTO> search(@RequestBody final PaginationRequestDTO requestDTO)
          throws ApplicationException {

    // Unlike getAll, no defaults are filled in here, so null page, size or sort values reach the
    // service as they are; only the cap is applied.
    if (null != requestDTO.getPageSize() && requestDTO.getPageSize() > MAX_PAGE_SIZE) {
      requestDTO.setPageSize(MAX_PAGE_SIZE);
    }

    final Page<DTO> dtoPage = service.search(requestDTO.getFilters(), requestDTO.getPage(),
            requestDTO.getPageSize(), requestDTO.getSortBy(), requestDTO.getSortOrder());

    // The service result is returned unchanged, null included.
    if (null != dtoPage) {
      return dtoPage;
    }
    return null;

  }

  @Override
  @PostMapping(value = "/save", consumes = "application/json")
  public DTO save(@RequestBody final DTO entityDto) throws Exception {
    ApplicationLogger.logger.info(this.getModuleNameForLog() + " [SAVE}");
    return this.service.saveEntity(entityDto);
  }

  @Override
  @PostMapping(value = "/update", consumes = "application/json")
  public DTO update(@RequestBody final DTO entityDto) throws Exception {
    ApplicationLogger.logger.info(this.getModuleNameForLog() + "[UPDATE]" + entityDto);
    return this.service.updateEntity(entityDto);
  }

  @Override
  @GetMapping("{id}")
  public DTO getEntityById(@PathVariable final String id) throws Exception {
    ApplicationLogger.logger.info(this.getModuleNameForLog() + " [GET_BY_ID] ID : " + id);
    // A non-numeric id throws NumberFormatException, which propagates to the caller.
    return this.service.getEntityById(new Long(id));
  }

  @Override
  @GetMapping
  public List<DTO> getAll() throws Exception {
    return this.service.getAllEntities();
  }

  @Override
  @PostMapping(value = "/delete", consumes = "application/json")
  public DTO delete(@RequestBody final DTO entityDTO, final Authentication authentication)
          throws Exception {
    // The stored entity is fetched only to log its state before deletion. The delete itself uses
    // the request DTO, and that same DTO is what is returned.
    final DTO dtoData = this.service.getEntityById(entityDTO.getIdentityKey());
    ApplicationLogger.logger.info(this.getModuleNameForLog() + " [DELETE] " + dtoData);
    this.service.deleteEntity(entityDTO);

    return entityDTO;
  }
}
