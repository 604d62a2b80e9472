/*
 * Spring Data JPA repository for Plan rows keyed by a Long id, with no queries of its own.
 */
package com.lorvilor.siteblocker.plan.repository;

import com.lorvilor.siteblocker.plan.entity.Plan;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface PlanRepository extends JpaRepository<Plan, Long> {
}
