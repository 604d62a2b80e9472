package com.lorvilor.siteblocker.payment.dto;

import java.util.Map;

import lombok.Data;

/**
 * The fields of a payment form with their checksum, the gateway url to post them to, and the same
 * fields as hidden inputs.
 */
@Data
public class PaymentConfigDTO {

    private Map<String, String> map;
    private String url;
    private String htmlString;
}
