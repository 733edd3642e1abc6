package app.downloads;

/**
 * One row of a product's benefit or feature table.
 */
public class BenefitItem {
}
