/*
 * Spring Data repository for UserSystemDetail rows keyed by a Long id; it declares no queries, so
 * only the inherited JpaRepository methods exist.
 */
package com.lorvilor.siteblocker.userSystemDetails.repository;

import com.lorvilor.siteblocker.userSystemDetails.entity.UserSystemDetail;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface UserSystemDetailRepository extends JpaRepository<UserSystemDetail, Long> {
}
