/*
 * Spring Data JPA repository for SiteConfig rows keyed by a Long id, adding two queries derived
 * from method names.
 */
package com.lorvilor.siteblocker.site.repository;

import com.lorvilor.siteblocker.site.entity.SiteConfig;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface SiteConfigRepository extends JpaRepository<SiteConfig, Long> {

    /**
     * Matches rows whose id is not siteId, whose name and userId are equal to the arguments, and
     * whose isDeleted is false.
     */
    List<SiteConfig> findAllByIdNotAndNameAndUserIdAndIsDeletedIsFalse(Long siteId, String name, String userId);

    /**
     * Returns all rows for userId with isDeleted false; a user with no such rows gives an empty
     * list.
     */
    List<SiteConfig> findAllByUserIdAndIsDeletedIsFalse(String userId);
}
