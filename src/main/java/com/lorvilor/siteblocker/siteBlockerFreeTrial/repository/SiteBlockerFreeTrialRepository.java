/*
 * Spring Data JPA repository for SiteBlockerFreeTrial keyed by Long; the derived query returns a
 * user's trials whose isDeleted flag is false.
 */
package com.lorvilor.siteblocker.siteBlockerFreeTrial.repository;

import com.lorvilor.siteblocker.siteBlockerFreeTrial.entity.SiteBlockerFreeTrial;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface SiteBlockerFreeTrialRepository  extends JpaRepository<SiteBlockerFreeTrial, Long> {
    public List<SiteBlockerFreeTrial> findAllByUserIdAndIsDeletedIsFalse(String userId);
}
