/*
 * Exposes two POST endpoints: one returns the signed payment form data built by PaymentService,
 * the other logs a callback and echoes the received request parameters.
 */
package com.lorvilor.siteblocker.payment.controller;

import com.lorvilor.siteblocker.base.core.utility.log.ApplicationLogger;
import com.lorvilor.siteblocker.payment.dto.PaymentConfigDTO;
import com.lorvilor.siteblocker.payment.dto.PaymentDetailsDTO;
import com.lorvilor.siteblocker.payment.service.PaymentService;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin("*")
@RequestMapping("/api/v1/payment")
public class PaymentController {

    @Autowired
    private PaymentService service;

    @PostMapping("/initiate")
    public PaymentConfigDTO initiatePaymentGateway(@RequestBody PaymentDetailsDTO detailsDTO) throws Exception {
        return service.initiatePaymentGateway(detailsDTO);
    }

    /**
     * Each parameter name maps to an array because a name may appear more than once in the
     * request.
     */
    @PostMapping("/callback")
    public Map<String, String[]> paymentCallback(HttpServletRequest request) throws Exception {
        ApplicationLogger.logger.info("Callback URL Called");
        // The servlet parameter map holds both query-string and form-encoded body parameters, and
        // it is returned as the JSON response.
        return request.getParameterMap();
    }
}
