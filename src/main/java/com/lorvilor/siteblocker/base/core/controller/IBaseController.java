/*
 * Declares the list, save, update, get-by-id, paginated-list and delete endpoints for a DTO type
 * T. Ids arrive as strings and implementations convert them.
 */
package com.lorvilor.siteblocker.base.core.controller;

import com.lorvilor.siteblocker.base.core.model.PaginationRequestDTO;

import java.util.List;

import org.apache.tomcat.util.net.openssl.ciphers.Authentication;
import org.springframework.data.domain.Page;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

public interface IBaseController<T> {

  @GetMapping
  public List<T> getAll() throws Exception;

  public T save(@RequestBody T entityDto) throws Exception;

  public T update(@RequestBody T entityDto) throws Exception;

  public T getEntityById(@PathVariable String id) throws Exception;

  /**
   * This overloads getAll: the no-argument form returns every entity, while this one returns a
   * single page shaped by the request.
   */
  @PostMapping
  Page<T> getAll(@RequestBody PaginationRequestDTO requestDTO);

  public T delete(@RequestBody T entityDTO, Authentication authentication) throws Exception;

}
