/*
 * Spring Data JPA repository for User rows keyed by Long. Lookups by email or sub return lists, so
 * several matching rows come back together rather than failing.
 */
package com.lorvilor.siteblocker.user.repository;

import com.lorvilor.siteblocker.user.entity.User;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface UserRepository extends JpaRepository<User, Long> {

	List<User> findAllByEmail(String email);

	List<User> findAllBySub(String sub);

	List<User> findAllByIdNotAndEmailAndIsDeletedIsFalse(Long id, String email);

}
