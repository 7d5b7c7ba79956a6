package com.shockwave.pdfium;

/**
 * Stand-in for the PDF renderer binding's PdfDocument, whose renderer is native code that does
 * not run on the JVM. Only its Meta, the document information strings, is used by the app.
 */
public class PdfDocument {
    private PdfDocument() {
    }

    /**
     * The strings of a PDF's document information dictionary; a missing entry is an empty string.
     * Dates stay in PDF form, e.g. "D:20240131120000+08'00'".
     */
    public static class Meta {
        private final String title;
        private final String author;
        private final String subject;
        private final String keywords;
        private final String creator;
        private final String producer;
        private final String creationDate;
        private final String modDate;

        public Meta(String title, String author, String subject, String keywords, String creator,
                String producer, String creationDate, String modDate) {
            this.title = title;
            this.author = author;
            this.subject = subject;
            this.keywords = keywords;
            this.creator = creator;
            this.producer = producer;
            this.creationDate = creationDate;
            this.modDate = modDate;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getSubject() {
            return subject;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getCreator() {
            return creator;
        }

        public String getProducer() {
            return producer;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public String getModDate() {
            return modDate;
        }
    }
}
