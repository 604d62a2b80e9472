/*
 * Spring Data JPA repository for Tag rows keyed by Long; its two derived queries back duplicate
 * checks and per-user listings.
 */
package com.lorvilor.siteblocker.tag.repository;

import com.lorvilor.siteblocker.tag.entity.Tag;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface TagRepository extends JpaRepository<Tag, Long> {

	List<Tag> findAllByIdNotAndTagAndUserId(Long id, String tag, String userId);

	List<Tag> findAllByUserIdAndIsDeletedIsFalse(String userId);

}
