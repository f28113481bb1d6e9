// Placeholder: the certificate page does not use jQuery.
