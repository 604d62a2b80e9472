/*
 * Stores FreeTrial entities keyed by Long ids through Spring Data JPA.
 */
package com.lorvilor.siteblocker.freeTrial.repository;

import com.lorvilor.siteblocker.freeTrial.entity.FreeTrial;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface FreeTrialRepository extends JpaRepository<FreeTrial, Long> {

    /**
     * Derived query matching the user id with isDeleted equal to false, so rows whose isDeleted is
     * null are left out.
     */
    List<FreeTrial> findAllByUserIdAndIsDeletedIsFalse(String userId);
}
