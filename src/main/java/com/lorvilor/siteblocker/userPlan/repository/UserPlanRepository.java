/*
 * Spring Data JPA repository for UserPlan rows, with two derived queries that select a user's
 * active, non-deleted plans ending strictly before or strictly after a given moment.
 */
package com.lorvilor.siteblocker.userPlan.repository;

import com.lorvilor.siteblocker.userPlan.entity.UserPlan;

import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface UserPlanRepository extends JpaRepository<UserPlan, Long> {
	/**
	 * The comparison is strict, so a plan whose validTo equals the given date matches neither this
	 * query nor the one below.
	 */
	List<UserPlan> findByUserIdAndValidToLessThanAndIsDeletedIsFalseAndIsActiveIsTrue(Long userId, Date validTo);

	List<UserPlan> findByUserIdAndValidToGreaterThanAndIsDeletedIsFalseAndIsActiveIsTrue(Long userId, Date validTo);
}
