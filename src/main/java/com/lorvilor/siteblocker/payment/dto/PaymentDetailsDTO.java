/*
 * The payer's email, phone and amount, all as strings, that start a payment.
 */
package com.lorvilor.siteblocker.payment.dto;

import lombok.Data;

@Data
public class PaymentDetailsDTO {

    private String email;
    private String phone;
    private String amount;
}
