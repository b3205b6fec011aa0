/*
 * Empty model type with no fields or methods.
 */
package com.garbevia.bestring.models;

public class Product {
}
