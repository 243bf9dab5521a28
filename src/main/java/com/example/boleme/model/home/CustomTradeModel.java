package com.example.boleme.model.home;

/**
 * Payload of HomeApiService.getCustomIndustryData; no field is read yet.
 */
public class CustomTradeModel {
}
