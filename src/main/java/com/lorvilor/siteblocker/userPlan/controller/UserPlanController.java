/*
 * Exposes the plan-purchase HTTP endpoints under /api/v1/userPlan, open to cross-origin calls from
 * any origin, and hands each request straight to UserPlanService with no logic of its own. The
 * config and payment-intent routes return JSON strings built by the service, and the validity
 * route returns the user's latest-ending active plan or null. The webhook route passes the raw
 * servlet request and response so the service can read the body and set the status itself.
 */
package com.lorvilor.siteblocker.userPlan.controller;

import com.lorvilor.siteblocker.base.core.controller.BaseController;
import com.lorvilor.siteblocker.base.core.exception.ApplicationException;
import com.lorvilor.siteblocker.base.core.utility.log.ApplicationLogger;
import com.lorvilor.siteblocker.userPlan.dto.UserPlanDTO;
import com.lorvilor.siteblocker.userPlan.repository.UserPlanRepository;
import com.lorvilor.siteblocker.userPlan.service.UserPlanService;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin("*")
@RequestMapping("/api/v1/userPlan")
public class UserPlanController extends BaseController<UserPlanDTO> {

	@Autowired
	private UserPlanService service;
	@Autowired
	private UserPlanRepository userPlanRepository;


	/**
	 * Passes the service to BaseController for its inherited handlers; the methods in this class
	 * call the injected field instead.
	 */
	protected UserPlanController(UserPlanService service) {
		super(service);
	}

	@Override
	public String getModuleNameForLog() {
		return "UserPlanController";
	}


	@GetMapping("/config")
	public String getConfig(HttpServletRequest request, HttpServletResponse response) {
		return service.getStripeConfig();
	}


	@PostMapping("/create-payment-intent")
	public String createPayment(@RequestBody(required = false) UserPlanDTO userPlanDTO, HttpServletRequest request, HttpServletResponse response) {
		// Set before the call because createPaymentIntent returns hand-built JSON, possibly after
		// setting a 400 or 500 status on this same response.
		response.setContentType("application/json");
		ApplicationLogger.logger.info("userPlanDTO" + userPlanDTO);
		return service.createPaymentIntent(response, userPlanDTO);

	}


	@PostMapping("/checkUserPlanValidity")
	public UserPlanDTO checkUserPlanValidity(@RequestBody(required = false) UserPlanDTO userPlanDTO, HttpServletRequest request) throws ApplicationException {
		return service.checkUserPlanValidity(userPlanDTO);
	}


	@PostMapping("/webhook")
	public String getPaymentEvent(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// The body is not bound by Spring, so the service reads the raw payload it needs for
		// signature checking; the returned string is always empty and the outcome is carried by
		// the status code.
		return service.saveStripePaymentEvents(request, response);
	}


}
