/*
 * Runs the purchase side of user plans: it validates free-trial use, creates payment intents
 * through the Stripe library, verifies and logs webhook events, and sets plan validity dates when
 * a paid plan is updated. Stripe keys are read from a .env file through Dotenv on every call and
 * assigned to the static Stripe.apiKey, which is shared by the whole process. JSON replies are
 * built with a shared Gson over small nested response classes. updateEntity relies on the
 * repository query for still-running plans to place a new plan directly after the latest current
 * one.
 */
package com.lorvilor.siteblocker.userPlan.service;

import com.google.gson.Gson;
import com.stripe.Stripe;
import com.stripe.exception.SignatureVerificationException;
import com.stripe.exception.StripeException;
import com.stripe.model.Event;
import com.stripe.model.PaymentIntent;
import com.stripe.net.Webhook;
import com.stripe.param.PaymentIntentCreateParams;
import com.lorvilor.siteblocker.base.core.exception.ApplicationException;
import com.lorvilor.siteblocker.base.core.service.BaseService;
import com.lorvilor.siteblocker.base.core.utility.log.ApplicationLogger;
import com.lorvilor.siteblocker.base.mapper.CycleAvoidingMappingContext;
import com.lorvilor.siteblocker.plan.entity.Plan;
import com.lorvilor.siteblocker.plan.repository.PlanRepository;
import com.lorvilor.siteblocker.user.entity.User;
import com.lorvilor.siteblocker.user.repository.UserRepository;
import com.lorvilor.siteblocker.userPlan.dto.UserPlanDTO;
import com.lorvilor.siteblocker.userPlan.entity.UserPlan;
import com.lorvilor.siteblocker.userPlan.mapper.UserPlanMapper;
import com.lorvilor.siteblocker.userPlan.repository.UserPlanRepository;

import io.github.cdimascio.dotenv.Dotenv;

import java.io.IOException;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserPlanService extends BaseService<UserPlanDTO, UserPlan, Long> {

	/**
	 * Kept here as well as in BaseService so the derived finder methods of UserPlanRepository can
	 * be called directly.
	 */
	private UserPlanRepository repository;

	protected UserPlanService(UserPlanMapper mapper, UserPlanRepository repository) {
		super(mapper, repository);
		this.repository = repository;
	}


	private static Gson gson = new Gson();
	@Autowired
	private PlanRepository planRepository;

	@Autowired
	private UserRepository userRepository;

	@Override
	public String getModuleNameForLog() {
		return "[PlanService]";
	}

	@Override
	public UserPlanDTO saveEntity(UserPlanDTO entity) throws Exception {

		// Uses the free-trial flag carried on the incoming DTO's user rather than reloading the
		// user from the database.
		if (entity.getUser().getIsFreeTrialUsed()) {
			throw new ApplicationException("You have already used free trial. Please try premium plans.");
		}
		return super.saveEntity(entity);

	}

	public UserPlanDTO checkUserPlanValidity(UserPlanDTO userPlanDTO) throws ApplicationException {

		// Only plans ending after the current moment count, so expired, inactive and deleted plans
		// are all ignored.
		List<UserPlan> userPlanList = repository.findByUserIdAndValidToGreaterThanAndIsDeletedIsFalseAndIsActiveIsTrue(userPlanDTO.getUser().getId(), new Date());
		// Sorted by end date descending, so index 0 is the plan that runs longest; for plans
		// ending on the 10th and the 25th, the 25th one comes first.
		userPlanList = userPlanList.stream().sorted(Comparator.comparing(UserPlan::getValidTo).reversed()).collect(Collectors.toList());

		User user = userRepository.findById(userPlanDTO.getUser().getId()).orElse(null);

		Plan plan = planRepository.findById(userPlanDTO.getPlan().getId()).orElse(null);
		if (plan != null) {
			// The trial check reads the stored user, not the DTO, and runs before the result is
			// returned, so a used trial is rejected even when an active plan exists.
			if (plan.getIsFreeTrial() && user.getIsFreeTrialUsed() != null && user.getIsFreeTrialUsed()) {
				throw new ApplicationException("You have already used free trial. Please try premium plans.");

			}
		}
		if (userPlanList != null && 0 < userPlanList.size()) {
			return getMapper().domainToDTO(userPlanList.get(0), new CycleAvoidingMappingContext());
		}
		// Null tells the caller the user has no plan still running.
		return null;
	}


	public String saveStripePaymentEvents(HttpServletRequest request, HttpServletResponse response) throws IOException {

		Dotenv dotenv = Dotenv.load();
		// Lines are concatenated with no separator, and this string is what is passed for
		// signature checking.
		String payload = request.getReader().lines().collect(Collectors.joining());
		String sigHeader = request.getHeader("Stripe-Signature");
		String endpointSecret = dotenv.get("STRIPE_WEBHOOK_SECRET");

		ApplicationLogger.logger.info("payload" + payload);
		ApplicationLogger.logger.info("sigHeader" + sigHeader);
		ApplicationLogger.logger.info("Webhook called");


		Event event = null;
		try {
			ApplicationLogger.logger.info("On creating event");
			// constructEvent checks the Stripe-Signature header against the payload using the
			// webhook secret and parses the event only when they match.
			event = Webhook.constructEvent(payload, sigHeader, endpointSecret);
			ApplicationLogger.logger.info("after event created" + event);
		} catch (SignatureVerificationException e) {
			// Invalid signature
			ApplicationLogger.logger.info(e.getMessage());
			// Signature failures get a 400 with an empty body, and no event type is examined.
			response.setStatus(400);
			return "";
		}
		ApplicationLogger.logger.info("Event created");

		// Handle the event
		switch (event.getType()) {
			case "payment_intent.created":

				ApplicationLogger.logger.info("\uD83D\uDCB0Payment created!" + event.getData());
			case "payment_intent.succeeded":
				ApplicationLogger.logger.info("\uD83D\uDCB0Payment received!" + event.getData());
				break;
			case "payment_intent.payment_failed":
				ApplicationLogger.logger.info("❌ Payment failed.");
				break;
			// Any event type not listed above is answered with 400.
			default:
				// Unexpected event type
				response.setStatus(400);
				return "";
		}

		// Reached only for the three payment_intent types handled above; none of them writes to
		// the database.
		response.setStatus(200);
		return "";
	}

	/**
	 * Gson serializes the private field, producing {"publishableKey": ...}.
	 */
	static
	class ConfigResponse {
		private String publishableKey;

		public ConfigResponse(String publishableKey) {
			this.publishableKey = publishableKey;
		}
	}

	/**
	 * Serialized by Gson as {"clientSecret": ...}, the value the front end uses to confirm the
	 * payment.
	 */
	static
	class CreatePaymentResponse {
		private String clientSecret;

		public CreatePaymentResponse(String clientSecret) {
			this.clientSecret = clientSecret;
		}
	}

	/**
	 * Serialized by Gson as {"error":{"message": ...}}.
	 */
	static
	class FailureResponse {
		private HashMap<String, String> error;

		public FailureResponse(String message) {
			error = new HashMap<String, String>();
			error.put("message", message);
		}
	}


	public String getStripeConfig() {
		Dotenv dotenv = Dotenv.load();
		// Assigns the static Stripe key as a side effect, even though only the publishable key is
		// returned.
		Stripe.apiKey = dotenv.get("STRIPE_SECRET_KEY");
		return gson.toJson(new ConfigResponse(dotenv.get("STRIPE_PUBLISHABLE_KEY")));
	}


	public String createPaymentIntent(HttpServletResponse response, UserPlanDTO userPlanDTO) {
		Dotenv dotenv = Dotenv.load();
		Stripe.apiKey = dotenv.get("STRIPE_SECRET_KEY");
		// Uses STRIPE_API_BASE from the environment when present, falling back to the live Stripe
		// endpoint.
		Stripe.overrideApiBase(dotenv.get("STRIPE_API_BASE", Stripe.LIVE_API_BASE));

		// Stripe takes amounts in the currency's smallest unit, so a DTO amount of 499 rupees
		// becomes 49900 paise.
		Long amount = userPlanDTO.getAmount() * 100L;

		ApplicationLogger.logger.info("amouht" + amount);
		PaymentIntentCreateParams params = PaymentIntentCreateParams.builder()
				.setAutomaticPaymentMethods(PaymentIntentCreateParams.AutomaticPaymentMethods.builder().setEnabled(true).build()).setCurrency("INR").setDescription("testing")
				.setAmount(amount)
				.build();
		try {
			// Create a PaymentIntent with the order amount and currency
			PaymentIntent intent = PaymentIntent.create(params);
			// Send PaymentIntent details to the front end
			return gson.toJson(new CreatePaymentResponse(intent.getClientSecret()));
		} catch (StripeException e) {
			// Errors raised by the Stripe library become a 400 carrying the library's message.
			response.setStatus(400);
			return gson.toJson(new FailureResponse(e.getMessage()));
		} catch (Exception e) {
			// Any other failure becomes a 500 whose body is the Gson form of the exception object.
			response.setStatus(500);
			return gson.toJson(e);
		}
	}


	@Override
	public UserPlanDTO updateEntity(UserPlanDTO entity) throws Exception {
		// Dates and the trial flag are set only when a Stripe payment id is present; otherwise the
		// entity is saved exactly as sent.
		if (entity.getStripePaymentId() != null) {
			Plan plan = planRepository.findById(entity.getPlan().getId()).orElse(null);

			// Buying a free-trial plan marks the stored user as having used the trial, which
			// saveEntity and checkUserPlanValidity then enforce.
			if (plan != null && plan.getIsFreeTrial()) {
				User user = userRepository.findById(entity.getUser().getId()).orElse(null);
				user.setIsFreeTrialUsed(true);
				userRepository.save(user);
			}

			if (plan != null) {
				if (entity.getIsFromNow()) {
					entity.setValidFrom(new Date());
					Date toDate = new Date();
					Calendar c = Calendar.getInstance();
					c.setTime(toDate);
					// Calendar.DATE adds whole days and rolls over month and year ends; a plan
					// with validity 30 bought on 20 January ends on 19 February.
					c.add(Calendar.DATE, plan.getValidity());
					toDate = c.getTime();

					entity.setValidTo(toDate);
				} else {
					// The new plan is queued after the latest-ending active plan rather than
					// starting now.
					List<UserPlan> userPlanList = repository.findByUserIdAndValidToGreaterThanAndIsDeletedIsFalseAndIsActiveIsTrue(entity.getUser().getId(), new Date());
					userPlanList = userPlanList.stream().sorted(Comparator.comparing(UserPlan::getValidTo).reversed()).collect(Collectors.toList());
					UserPlan currentPlan = userPlanList.get(0);
					// The new plan starts when the current one ends; if the current plan ends on 1
					// March and validity is 30, the new one runs until 31 March.
					entity.setValidFrom(currentPlan.getValidTo());
					Date toDate = currentPlan.getValidTo();
					Calendar c = Calendar.getInstance();
					c.setTime(toDate);
					c.add(Calendar.DATE, plan.getValidity());
					toDate = c.getTime();
					entity.setValidTo(toDate);
				}


			}

		}

		// The base update saves the entity with the validFrom and validTo values set above.
		return super.updateEntity(entity);
	}
}
