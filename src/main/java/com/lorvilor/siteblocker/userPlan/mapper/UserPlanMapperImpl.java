/*
 * Converts UserPlan entities to UserPlanDTO and back, along with the nested User and Plan objects,
 * by copying each field through setters. Every method follows the same sequence: ask the
 * CycleAvoidingMappingContext for an instance already produced from this source, return null for a
 * null source, otherwise create the target, register it in the context, and only then fill its
 * fields. Because the target is registered before nested objects are mapped, an object reached
 * twice in one mapping run resolves to a single target instead of being copied again.
 */
package com.lorvilor.siteblocker.userPlan.mapper;

import com.lorvilor.siteblocker.base.mapper.CycleAvoidingMappingContext;
import com.lorvilor.siteblocker.plan.dto.PlanDTO;
import com.lorvilor.siteblocker.plan.entity.Plan;
import com.lorvilor.siteblocker.user.dto.UserDTO;
import com.lorvilor.siteblocker.user.entity.User;
import com.lorvilor.siteblocker.userPlan.dto.UserPlanDTO;
import com.lorvilor.siteblocker.userPlan.entity.UserPlan;

import org.springframework.stereotype.Component;

@Component
public class UserPlanMapperImpl implements UserPlanMapper {

	@Override
	public UserPlanDTO domainToDTO(UserPlan data, CycleAvoidingMappingContext context) {
		// A hit means this entity was already converted earlier in the same run, so the earlier
		// DTO is reused and a back-reference cannot trigger endless recursion.
		UserPlanDTO target = context.getMappedInstance(data, UserPlanDTO.class);
		if (target != null) {
			return target;
		}
		if (data == null) {
			return null;
		}

		UserPlanDTO userPlanDTO = new UserPlanDTO();
		// Registered before the nested user and plan are mapped, so any path that leads back to
		// this entity finds this half-built DTO.
		context.storeMappedInstance(data, userPlanDTO);

		userPlanDTO.setId(data.getId());
		// The nested user and plan share the caller's context, so one User referenced from several
		// plans in one run maps to a single UserDTO.
		userPlanDTO.setUser(userToUserDTO(data.getUser(), context));
		userPlanDTO.setPlan(planToPlanDTO(data.getPlan(), context));
		userPlanDTO.setValidFrom(data.getValidFrom());
		userPlanDTO.setValidTo(data.getValidTo());
		userPlanDTO.setStripePaymentId(data.getStripePaymentId());
		userPlanDTO.setIsActive(data.getIsActive());
		userPlanDTO.setIsDeleted(data.getIsDeleted());
		userPlanDTO.setIsFromNow(data.getIsFromNow());

		return userPlanDTO;
	}

	@Override
	public UserPlan dtoToDomain(UserPlanDTO dtoData, CycleAvoidingMappingContext context) {
		UserPlan target = context.getMappedInstance(dtoData, UserPlan.class);
		if (target != null) {
			return target;
		}
		if (dtoData == null) {
			return null;
		}

		// Mirrors domainToDTO in the other direction: the new entity is registered before its user
		// and plan are converted.
		UserPlan userPlan = new UserPlan();
		context.storeMappedInstance(dtoData, userPlan);

		userPlan.setId(dtoData.getId());
		userPlan.setUser(userDTOToUser(dtoData.getUser(), context));
		userPlan.setPlan(planDTOToPlan(dtoData.getPlan(), context));
		userPlan.setValidFrom(dtoData.getValidFrom());
		userPlan.setValidTo(dtoData.getValidTo());
		userPlan.setStripePaymentId(dtoData.getStripePaymentId());
		userPlan.setIsActive(dtoData.getIsActive());
		userPlan.setIsDeleted(dtoData.getIsDeleted());
		userPlan.setIsFromNow(dtoData.getIsFromNow());

		return userPlan;
	}

	/**
	 * Copies only the user's scalar fields, credential, sub and aud included, and maps no further
	 * references, so recursion stops at this level.
	 */
	protected UserDTO userToUserDTO(User user, CycleAvoidingMappingContext context) {
		UserDTO target = context.getMappedInstance(user, UserDTO.class);
		if (target != null) {
			return target;
		}
		if (user == null) {
			return null;
		}

		UserDTO userDTO = new UserDTO();
		context.storeMappedInstance(user, userDTO);

		userDTO.setId(user.getId());
		userDTO.setEmail(user.getEmail());
		userDTO.setName(user.getName());
		userDTO.setProfileSource(user.getProfileSource());
		userDTO.setClientId(user.getClientId());
		userDTO.setCredential(user.getCredential());
		userDTO.setSub(user.getSub());
		userDTO.setAud(user.getAud());
		userDTO.setIsActive(user.getIsActive());
		userDTO.setIsDeleted(user.getIsDeleted());
		userDTO.setIsFreeTrialUsed(user.getIsFreeTrialUsed());

		return userDTO;
	}

	/**
	 * Copies the plan's scalar fields, including validity, which UserPlanService adds as a number
	 * of days when it sets a plan's end date.
	 */
	protected PlanDTO planToPlanDTO(Plan plan, CycleAvoidingMappingContext context) {
		PlanDTO target = context.getMappedInstance(plan, PlanDTO.class);
		if (target != null) {
			return target;
		}
		if (plan == null) {
			return null;
		}

		PlanDTO planDTO = new PlanDTO();
		context.storeMappedInstance(plan, planDTO);

		planDTO.setId(plan.getId());
		planDTO.setTitle(plan.getTitle());
		planDTO.setDescription(plan.getDescription());
		planDTO.setPrice(plan.getPrice());
		planDTO.setPlanType(plan.getPlanType());
		planDTO.setValidity(plan.getValidity());
		planDTO.setIsActive(plan.getIsActive());
		planDTO.setIsDeleted(plan.getIsDeleted());
		planDTO.setIsFreeTrial(plan.getIsFreeTrial());

		return planDTO;
	}

	/**
	 * The reverse of userToUserDTO; the resulting User carries whatever id the DTO holds, so it
	 * stands for an existing row only when that id is set.
	 */
	protected User userDTOToUser(UserDTO userDTO, CycleAvoidingMappingContext context) {
		User target = context.getMappedInstance(userDTO, User.class);
		if (target != null) {
			return target;
		}
		if (userDTO == null) {
			return null;
		}

		User user = new User();
		context.storeMappedInstance(userDTO, user);

		user.setId(userDTO.getId());
		user.setEmail(userDTO.getEmail());
		user.setName(userDTO.getName());
		user.setProfileSource(userDTO.getProfileSource());
		user.setClientId(userDTO.getClientId());
		user.setCredential(userDTO.getCredential());
		user.setSub(userDTO.getSub());
		user.setAud(userDTO.getAud());
		user.setIsActive(userDTO.getIsActive());
		user.setIsDeleted(userDTO.getIsDeleted());
		user.setIsFreeTrialUsed(userDTO.getIsFreeTrialUsed());

		return user;
	}

	/**
	 * The reverse of planToPlanDTO, copying the same nine fields from the DTO onto a new Plan.
	 */
	protected Plan planDTOToPlan(PlanDTO planDTO, CycleAvoidingMappingContext context) {
		Plan target = context.getMappedInstance(planDTO, Plan.class);
		if (target != null) {
			return target;
		}
		if (planDTO == null) {
			return null;
		}

		Plan plan = new Plan();
		context.storeMappedInstance(planDTO, plan);

		plan.setId(planDTO.getId());
		plan.setTitle(planDTO.getTitle());
		plan.setDescription(planDTO.getDescription());
		plan.setPrice(planDTO.getPrice());
		plan.setPlanType(planDTO.getPlanType());
		plan.setValidity(planDTO.getValidity());
		plan.setIsActive(planDTO.getIsActive());
		plan.setIsDeleted(planDTO.getIsDeleted());
		plan.setIsFreeTrial(planDTO.getIsFreeTrial());

		return plan;
	}
}
