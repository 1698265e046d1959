package com.demo.touchstone.touchstoneesolstaff.DataModels;

/**
 * A person a ticket can be assigned to (the "assginto" array of Getactionlist), with the same
 * fields as a person it can be forwarded to.
 */
public class GetStatusActionDataAssign extends GetStatusActionData {
}
