/*
 * Spring Data JPA repository for Day rows keyed by a Long id, with no queries of its own.
 */
package com.lorvilor.siteblocker.site.repository;

import com.lorvilor.siteblocker.site.entity.Day;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface DayRepository extends JpaRepository<Day, Long> {
}
